/*
 * Serves JDBC column metadata from a list of maps, one map per column, each keyed by a property
 * name such as columnName or nullable. Each interface method passes its 1-based column number to
 * getColumn, reads one key from that map and converts the value to a boolean, int or String in a
 * small helper. The list passed to the constructor is held as given.
 */
package com.ralvotra.service.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DBServiceResultSetMetaData implements ResultSetMetaData {

    /**
     * Entry i-1 describes column i, and the list size is the column count.
     */
    private List<Map> metaData;
    
    public DBServiceResultSetMetaData(List<Map> metaData) {
        this.metaData = metaData;
    }

    @Override
    public int getColumnCount() throws SQLException {
        return metaData.size();
    }
    
    /**
     * Turns a 1-based JDBC column number into a list index, so column 1 reads entry 0; 0 or a
     * number above the size throws IndexOutOfBoundsException from List.get.
     */
    private Map getColumn(int col) {
        return metaData.get(col-1);
    }
    
    /**
     * Appending an empty string turns a missing key into the text null, which yields false; only a
     * value whose text is true in any letter case, such as Boolean.TRUE or "TRUE", yields true.
     */
    private boolean getBoolValue(int col, String property) {
        return Boolean.valueOf(getColumn(col).get(property)+"");
    }
    /**
     * A missing key becomes the text null and throws NumberFormatException, as does any value
     * whose text is not a whole int, such as 3.5.
     */
    private int getIntValue(int col, String property) {
        return Integer.valueOf(getColumn(col).get(property)+"");
    }
    /**
     * A missing key returns null; a stored value that is not a String throws ClassCastException.
     */
    private String getStringValue(int col, String property) {
        return (String)getColumn(col).get(property);
    }
    
    @Override
    public boolean isAutoIncrement(int col) throws SQLException {
        return getBoolValue(col, "autoIncrement");
    }
    @Override
    public boolean isCaseSensitive(int col) throws SQLException {
        return getBoolValue(col, "caseSensitive");
    }
    @Override
    public boolean isSearchable(int col) throws SQLException {
        return getBoolValue(col, "searchable");
    }
    @Override
    public boolean isCurrency(int col) throws SQLException {
        return getBoolValue(col, "currency");
    }
    /**
     * The stored int is returned unchanged, so the map should hold one of the ResultSetMetaData
     * nullability constants 0, 1 or 2.
     */
    @Override
    public int isNullable(int col) throws SQLException {
        return getIntValue(col, "nullable");
    }
    @Override
    public boolean isSigned(int col) throws SQLException {
        return getBoolValue(col, "signed");        
    }
    @Override
    public int getColumnDisplaySize(int col) throws SQLException {
        return getIntValue(col, "columnDisplaySize");
    }
    @Override
    public String getColumnLabel(int col) throws SQLException {
        return getStringValue(col, "columnLabel");
    }
    @Override
    public String getColumnName(int col) throws SQLException {
        return getStringValue(col, "columnName");
    }
    @Override
    public String getSchemaName(int col) throws SQLException {
        return getStringValue(col, "schemaName");
    }
    @Override
    public int getPrecision(int col) throws SQLException {
        return getIntValue(col, "precision");
    }
    @Override
    public int getScale(int col) throws SQLException {
        return getIntValue(col, "scale");
    }
    @Override
    public String getTableName(int col) throws SQLException {
        return getStringValue(col, "tableName");
    }
    @Override
    public String getCatalogName(int col) throws SQLException {
        return getStringValue(col, "catalogName");
    }
    @Override
    public int getColumnType(int col) throws SQLException {
        return getIntValue(col, "columnType");
    }
    @Override
    public String getColumnTypeName(int col) throws SQLException {
        return getStringValue(col, "columnTypeName");
    }
    @Override
    public boolean isReadOnly(int col) throws SQLException {
        return getBoolValue(col, "readOnly");
    }
    @Override
    public boolean isWritable(int col) throws SQLException {
        return getBoolValue(col, "writable");
    }
    @Override
    public boolean isDefinitelyWritable(int col) throws SQLException {
        return getBoolValue(col, "definitelyWritable");
    }
    @Override
    public String getColumnClassName(int col) throws SQLException {
        return getStringValue(col, "columnClassName");
    }
    
    /**
     * Both wrapper methods always throw, so callers cannot unwrap this object or test it for a
     * wrapped interface.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("not supported");
    }
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("not supported");
    }
}
