/*
 * Turns SQL queries and JDBC catalog lookups into plain Maps and Lists, so no ResultSet has to
 * stay open. getResultSet binds parameters and runs a query. Each DatabaseMetaData lookup goes
 * through query as a lambda. Both paths end in toMap, which copies the column descriptions and
 * every row before the connection closes. getMetaData instead reads DatabaseMetaData's getters by
 * reflection.
 */
package com.ralvotra.service.jdbc;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Runs every call on a connection of its own from the DataSource, closed before the call returns.
 * Calls that return rows give a Map { metaData: List of column Maps, rows: List of row Maps }.
 */
public class DBServiceImpl implements DBService, DBMetaDataService {

    /**
     * The only field, set once by the constructor; nothing else is kept between calls.
     */
    private DataSource dataSource;
    
    public DBServiceImpl(DataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    /**
     * params is a List of positional parameter values, or null for none.
     */
    @Override
    public Map getResultSet(String sql, Object params) throws Exception {
        // The connection and statement close in reverse order when the block ends, after toMap has
        // copied every row, so the returned Map stays usable.
        try (Connection conn = dataSource.getConnection();
             PreparedStatement stmt = conn.prepareStatement(sql)) {
            if (params != null) {
                // A params value that is not a List fails here with ClassCastException, before the
                // query runs.
                List values = (List) params;
                for (int i = 0; i < values.size(); i++) {
                    // JDBC parameters count from 1, so List element i binds to placeholder i + 1;
                    // List.of(1) fills the single ? with 1.
                    stmt.setObject(i + 1, values.get(i));
                }
            }
            // SQL errors propagate as SQLException; the test for a missing table expects this.
            try (ResultSet rs = stmt.executeQuery()) {
                return toMap(rs);
            }
        }
    }
    
    /**
     * Lets each DatabaseMetaData lookup be passed as a lambda while query opens and closes the
     * connection; a plain Function could not throw the checked SQLException.
     */
    private interface MetaDataCall {
        ResultSet call(DatabaseMetaData md) throws SQLException;
    }
    
    /**
     * The ResultSet is declared in the same try as the connection, so it closes first, after toMap
     * has drained it.
     */
    private Map query(MetaDataCall call) throws Exception {
        try (Connection conn = dataSource.getConnection();
             ResultSet rs = call.call(conn.getMetaData())) {
            return toMap(rs);
        }
    }
    
    /**
     * Builds one Map of ResultSetMetaData values per column, then one Map per row; an empty result
     * still gives the column entries and an empty rows List.
     */
    private Map toMap(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        // Keyed as DBServiceResultSetMetaData reads them.
        List<Map> metaData = new ArrayList<>();
        for (int col = 1; col <= md.getColumnCount(); col++) {
            Map column = new HashMap();
            column.put("autoIncrement", md.isAutoIncrement(col));
            column.put("caseSensitive", md.isCaseSensitive(col));
            column.put("searchable", md.isSearchable(col));
            column.put("currency", md.isCurrency(col));
            // isNullable is an int code (columnNoNulls, columnNullable or columnNullableUnknown),
            // not a boolean.
            column.put("nullable", md.isNullable(col));
            column.put("signed", md.isSigned(col));
            column.put("columnDisplaySize", md.getColumnDisplaySize(col));
            column.put("columnLabel", md.getColumnLabel(col));
            column.put("columnName", md.getColumnName(col));
            column.put("schemaName", md.getSchemaName(col));
            column.put("precision", md.getPrecision(col));
            column.put("scale", md.getScale(col));
            column.put("tableName", md.getTableName(col));
            column.put("catalogName", md.getCatalogName(col));
            column.put("columnType", md.getColumnType(col));
            column.put("columnTypeName", md.getColumnTypeName(col));
            column.put("readOnly", md.isReadOnly(col));
            column.put("writable", md.isWritable(col));
            column.put("definitelyWritable", md.isDefinitelyWritable(col));
            column.put("columnClassName", md.getColumnClassName(col));
            metaData.add(column);
        }
        List<Map> rows = new ArrayList<>();
        while (rs.next()) {
            // LinkedHashMap keeps the columns in select order, so iterating a row gives them left
            // to right.
            Map row = new LinkedHashMap();
            for (int col = 1; col <= metaData.size(); col++) {
                // Keys are labels, so TITLE AS BOOK_TITLE appears as BOOK_TITLE; two columns with
                // the same label share one key, and the later value wins.
                row.put(md.getColumnLabel(col), rs.getObject(col));
            }
            rows.add(row);
        }
        Map result = new HashMap();
        result.put("metaData", metaData);
        result.put("rows", rows);
        return result;
    }

    @Override
    public Map getTableTypes() throws Exception {
        // Each catalog method below passes its arguments unchanged to the DatabaseMetaData method
        // of the same name. Null handling and % and _ search patterns follow JDBC.
        return query(md -> md.getTableTypes());
    }
    @Override
    public Map getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception {
        return query(md -> md.getTables(catalog, schemaPattern, tableNamePattern, types));
    }
    @Override
    public Map getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception {
        return query(md -> md.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
    }
    @Override
    public Map getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws Exception {
        return query(md -> md.getColumnPrivileges(catalog, schema, table, columnNamePattern));
    }
    @Override
    public Map getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws Exception {
        return query(md -> md.getTablePrivileges(catalog, schemaPattern, tableNamePattern));
    }
    @Override
    public Map getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws Exception {
        return query(md -> md.getBestRowIdentifier(catalog, schema, table, scope, nullable));
    }
    @Override
    public Map getVersionColumns(String catalog, String schema, String table) throws Exception {
        return query(md -> md.getVersionColumns(catalog, schema, table));
    }
    @Override
    public Map getPrimaryKeys(String catalog, String schema, String table) throws Exception {
        return query(md -> md.getPrimaryKeys(catalog, schema, table));
    }
    @Override
    public Map getImportedKeys(String catalog, String schema, String table) throws Exception {
        return query(md -> md.getImportedKeys(catalog, schema, table));
    }
    @Override
    public Map getExportedKeys(String catalog, String schema, String table) throws Exception {
        return query(md -> md.getExportedKeys(catalog, schema, table));
    }
    @Override
    public Map getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws Exception {
        return query(md -> md.getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable));
    }
    @Override
    public Map getTypeInfo() throws Exception {
        return query(md -> md.getTypeInfo());
    }
    @Override
    public Map getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws Exception {
        return query(md -> md.getIndexInfo(catalog, schema, table, unique, approximate));
    }
    @Override
    public Map getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws Exception {
        return query(md -> md.getSuperTypes(catalog, schemaPattern, typeNamePattern));
    }
    @Override
    public Map getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws Exception {
        return query(md -> md.getSuperTables(catalog, schemaPattern, tableNamePattern));
    }
    @Override
    public Map getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws Exception {
        return query(md -> md.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern));
    }
    @Override
    public Map getSchemas() throws Exception {
        return query(md -> md.getSchemas());
    }
    @Override
    public Map getCatalogs() throws Exception {
        return query(md -> md.getCatalogs());
    }
    
    /**
     * The database's descriptive values, keyed by property name: each no-argument getter of
     * DatabaseMetaData that returns text, a number or a boolean. One the driver cannot give is left out.
     */
    @Override
    public Map getMetaData() {
        Map result = new HashMap();
        try (Connection conn = dataSource.getConnection()) {
            DatabaseMetaData md = conn.getMetaData();
            // Introspector treats the getX and isX methods as bean properties; for example,
            // getDatabaseProductName becomes databaseProductName.
            for (PropertyDescriptor property : Introspector.getBeanInfo(DatabaseMetaData.class).getPropertyDescriptors()) {
                Method getter = property.getReadMethod();
                // Only getters that return a primitive or a String pass, so no ResultSet or
                // Connection ends up in the Map.
                if (getter == null || !(getter.getReturnType().isPrimitive() || getter.getReturnType() == String.class)) {
                    continue;
                }
                try {
                    // A primitive result comes back boxed.
                    result.put(property.getName(), getter.invoke(md));
                } catch (Exception e) {
                    // left out
                }
            }
        } catch (Exception e) {
            // This method declares no checked exception, so connection and introspection failures
            // are wrapped.
            throw new RuntimeException(e);
        }
        return result;
    }
}
