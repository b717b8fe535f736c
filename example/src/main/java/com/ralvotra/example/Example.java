/*
 * Runs both modules once. It builds a two-table H2 database, prints a joined query's rows and
 * column types, and lists the tables, the foreign key and the database name through
 * DBMetaDataService. It then feeds a file to an AbstractChunkHandler in 512-byte chunks and prints
 * the totals. Output goes to standard output, and any failure ends main with an exception.
 */
package com.ralvotra.example;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;

import com.ralvotra.io.AbstractChunkHandler;
import com.ralvotra.service.jdbc.DBMetaDataService;
import com.ralvotra.service.jdbc.DBServiceImpl;
import com.ralvotra.service.jdbc.DBServiceResultSetMetaData;

/**
 * Runs each part once: a query and the database's metadata through DBServiceImpl over an H2
 * in-memory database, then a file read in chunks through an AbstractChunkHandler.
 * args: [file to read] (default: this example's pom.xml, from the project root)
 */
public class Example {

    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        try (Connection conn = dataSource.getConnection(); Statement stmt = conn.createStatement()) {
            stmt.execute("CREATE TABLE AUTHOR (ID INT PRIMARY KEY, NAME VARCHAR(50) NOT NULL)");
            stmt.execute("CREATE TABLE BOOK (ID INT PRIMARY KEY, TITLE VARCHAR(100), AUTHOR_ID INT REFERENCES AUTHOR(ID))");
            stmt.execute("INSERT INTO AUTHOR VALUES (1, 'Ann'), (2, 'Bob')");
            stmt.execute("INSERT INTO BOOK VALUES (10, 'First', 1), (11, 'Second', 1), (12, 'Third', 2)");
        }

        DBServiceImpl service = new DBServiceImpl(dataSource);
        // Ann wrote books 10 and 11, so the query gives two rows with the labels ID, TITLE and
        // NAME.
        Map result = service.getResultSet("SELECT B.ID, B.TITLE, A.NAME FROM BOOK B JOIN AUTHOR A ON A.ID = B.AUTHOR_ID WHERE A.NAME = ?", List.of("Ann"));
        System.out.println("rows: " + result.get("rows"));
        ResultSetMetaData md = new DBServiceResultSetMetaData((List<Map>) result.get("metaData"));
        for (int col = 1; col <= md.getColumnCount(); col++) {
            System.out.println("column " + col + ": " + md.getColumnLabel(col) + " " + md.getColumnTypeName(col));
        }

        // The catalog calls below go through the DBMetaDataService type only.
        DBMetaDataService metaData = service;
        for (Map table : (List<Map>) metaData.getTables(null, "PUBLIC", "%", new String[] { "TABLE" }).get("rows")) {
            System.out.println("table: " + table.get("TABLE_NAME"));
        }
        for (Map key : (List<Map>) metaData.getImportedKeys(null, "PUBLIC", "BOOK").get("rows")) {
            System.out.println("foreign key: " + key.get("FKTABLE_NAME") + "." + key.get("FKCOLUMN_NAME")
                + " -> " + key.get("PKTABLE_NAME") + "." + key.get("PKCOLUMN_NAME"));
        }
        Map database = metaData.getMetaData();
        System.out.println("database: " + database.get("databaseProductName") + " " + database.get("databaseProductVersion"));

        AbstractChunkHandler handler = new AbstractChunkHandler() {
            @Override
            public void process(int indexno, byte[] buffer) {
                System.out.println("chunk " + indexno + ": " + buffer.length + " bytes");
            }
        };
        // The default path is relative, so run from the project root or pass a path.
        String file = args.length > 0 ? args[0] : "example/pom.xml";
        // start comes before the first handle and end after the last, matching ChunkHandler's call
        // order; start also zeroes the totals.
        handler.start();
        try (InputStream in = new FileInputStream(file)) {
            byte[] chunk;
            int indexno = 0;
            // readNBytes(512) returns full 512-byte chunks, then a shorter last one, then an empty
            // array at end of file, which stops the loop. A 1300-byte file gives chunks of 512,
            // 512 and 276 bytes, and an empty file gives none.
            while ((chunk = in.readNBytes(512)).length > 0) {
                // Chunk numbers start at 1 because the counter is pre-incremented.
                handler.handle(++indexno, chunk);
            }
        }
        handler.end();
        System.out.println(file + ": size " + handler.getSize() + ", count " + handler.getCount());
    }
}
