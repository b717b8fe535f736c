/*
 * Runs DBServiceImpl against an in-memory H2 database built once for the class. The tests cover a
 * parameterised query and its column descriptions, catalog lookups over two tables joined by one
 * foreign key, and how DBServiceResultSetMetaData reads a column Map built by hand. No test
 * changes data, so they can share one service in any order.
 */
package com.ralvotra.service.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class DBServiceImplTest {

    private static DBServiceImpl service;

    @BeforeClass
    public static void createSchema() throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this setup connection closes;
        // without it, the service's own connections would find an empty database.
        dataSource.setURL("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
        try (Connection conn = dataSource.getConnection(); Statement stmt = conn.createStatement()) {
            stmt.execute("CREATE TABLE AUTHOR (ID INT PRIMARY KEY, NAME VARCHAR(50) NOT NULL)");
            stmt.execute("CREATE TABLE BOOK (ID INT PRIMARY KEY, TITLE VARCHAR(100), AUTHOR_ID INT REFERENCES AUTHOR(ID))");
            stmt.execute("INSERT INTO AUTHOR VALUES (1, 'Ann'), (2, 'Bob')");
            // Author 1 has books 10 and 11, and author 2 has book 12.
            stmt.execute("INSERT INTO BOOK VALUES (10, 'First', 1), (11, 'Second', 1), (12, 'Third', 2)");
        }
        service = new DBServiceImpl(dataSource);
    }

    /**
     * Collects one column's values from every row, in row order.
     */
    private static List column(Map result, String key) {
        List values = new ArrayList();
        for (Map row : (List<Map>) result.get("rows")) {
            values.add(row.get(key));
        }
        return values;
    }

    @Test
    public void queryGivesRowsAndMetaData() throws Exception {
        // ORDER BY fixes the expected order [10, 11].
        Map result = service.getResultSet("SELECT ID, TITLE AS BOOK_TITLE FROM BOOK WHERE AUTHOR_ID = ? ORDER BY ID", List.of(1));
        assertEquals(List.of(10, 11), column(result, "ID"));
        assertEquals(List.of("First", "Second"), column(result, "BOOK_TITLE"));

        ResultSetMetaData md = new DBServiceResultSetMetaData((List<Map>) result.get("metaData"));
        assertEquals(2, md.getColumnCount());
        assertEquals("BOOK_TITLE", md.getColumnLabel(2));
        // Label and name differ only for the aliased column.
        assertEquals("TITLE", md.getColumnName(2));
        assertEquals("BOOK", md.getTableName(2));
        assertEquals(Types.INTEGER, md.getColumnType(1));
        assertEquals("CHARACTER VARYING", md.getColumnTypeName(2));
        // ID is a primary key, so it reports columnNoNulls; TITLE has no constraint, so it reports
        // columnNullable.
        assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
        assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));

        assertThrows(SQLException.class, () -> service.getResultSet("SELECT * FROM NO_SUCH_TABLE", null));
    }

    @Test
    public void metaDataDescribesSchema() throws Exception {
        // H2 stores unquoted names in upper case, so the patterns and expected names are upper
        // case.
        assertEquals(List.of("AUTHOR", "BOOK"), column(service.getTables(null, "PUBLIC", "%", new String[] { "TABLE" }), "TABLE_NAME"));
        assertEquals(List.of("ID", "TITLE", "AUTHOR_ID"), column(service.getColumns(null, "PUBLIC", "BOOK", "%"), "COLUMN_NAME"));
        assertEquals(List.of("ID"), column(service.getPrimaryKeys(null, "PUBLIC", "AUTHOR"), "COLUMN_NAME"));

        Map imported = (Map) ((List) service.getImportedKeys(null, "PUBLIC", "BOOK").get("rows")).get(0);
        assertEquals("AUTHOR", imported.get("PKTABLE_NAME"));
        assertEquals("ID", imported.get("PKCOLUMN_NAME"));
        assertEquals("AUTHOR_ID", imported.get("FKCOLUMN_NAME"));
        assertEquals(List.of("BOOK"), column(service.getExportedKeys(null, "PUBLIC", "AUTHOR"), "FKTABLE_NAME"));

        assertEquals("H2", service.getMetaData().get("databaseProductName"));
    }

    @Test
    public void resultSetMetaDataRules() throws Exception {
        Map column = new HashMap();
        column.put("columnLabel", "A");
        List<Map> columns = new ArrayList<>();
        columns.add(column);
        ResultSetMetaData md = new DBServiceResultSetMetaData(columns);

        assertFalse(md.isAutoIncrement(1));
        // The column Map has no precision key, so reading it throws NumberFormatException, while
        // the missing boolean reads as false.
        assertThrows(NumberFormatException.class, () -> md.getPrecision(1));
        // Column indexes run from 1 to the List size; with one column, 0 and 2 both fall outside.
        assertThrows(IndexOutOfBoundsException.class, () -> md.getColumnLabel(0));
        assertThrows(IndexOutOfBoundsException.class, () -> md.getColumnLabel(2));
    }
}
