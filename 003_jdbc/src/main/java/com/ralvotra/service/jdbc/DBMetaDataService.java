package com.ralvotra.service.jdbc;

import java.util.Map;

public interface DBMetaDataService {
    /**
    * Retrieves the table types available in this database.
    * returns: Map { TABLE_TYPE: String }
    */
    public Map getTableTypes() throws java.lang.Exception;

    /**
    * Retrieves a description of tables available in a catalog. Only table descriptions are returned.
    * param: catalog           A catalog name; must match the catalog name as it is stored in the database; "" retrieves those without a catalog.
    * param: schemaPattern     A schema name pattern; must match the schema name as it is stored in the database; "" retrieves those without a schema.
    * param: tableNamePattern  A table name pattern; must match the table name as it is stored in the database.
    * param: types             A list of table types. Typical types are "TABLE", "VIEW" "SYSTEM TABLE", "GLOBAL TEMPORARY", "LOCAL TEMPORARY", "ALIAS", "SYNONYM".
    * returns: Map { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE, REMARKS, TYPE_CAT, TYPE_SCHEM, TYPE_NAME, SELF_REFERENCING_COL_NAME, REF_GENERATION }
    */
    public Map getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws java.lang.Exception;

    /**
    * Retrieves a description of table columns available in the specified catalog.
    * param: catalog           a catalog name; must match the catalog name as it is stored in the database; "" retrieves those without a catalog
    * param: schemaPattern     a schema name pattern; must match the schema name as it is stored in the database; "" retrieves those without a schema
    * param: tableNamePattern  a table name pattern; must match the table name as it is stored in the database
    * param: columnNamePattern a column name pattern; must match the column name as it is stored in the database
    * returns: Map { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, NUM_PREC_RADIX, NULLABLE, REMARKS, COLUMN_DEF, SQL_DATA_TYPE, SQL_DATETIME_SUB, CHAR_OCTET_LENGTH, ORDINAL_POSITION, IS_NULLABLE, SCOPE_CATLOG, SCOPE_SCHEMA, SCOPE_TABLE, SOURCE_DATA_TYPE}
    */
    public Map getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws java.lang.Exception;

    /**
    * Retrieves a description of the access rights for a table's columns.
    * param: catalog           a catalog name; must match the catalog name as it is stored in the database; "" retrieves those without a catalog
    * param: schema            a schema name; must match the schema name as it is stored in the database
    * param: table             a table name; must match the table name as it is stored in the database
    * param: columnNamePattern a column name pattern; must match the column name as it is stored in the database
    * returns: Map { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, GRANTOR, GRANTEE, PRIVILEGE, IS_GRANTABLE }
    */
    public Map getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws java.lang.Exception;

    /**
    * Retrieves a description of the access rights for a table.
    * param: catalog
    * param: schemaPattern
    * param: tableNamePattern
    * returns: Map { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, GRANTOR, GRANTEE, PRIVILEGE, IS_GRANTABLE }
    */
    public Map getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws java.lang.Exception; 

    /**
    * Retrieves a description of a table's optimal set of columns that uniquely identifies a row.
    * param: catalog
    * param: schema
    * param: table
    * param: scope
    * param: nullable
    * returns: Map { SCOPE, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, PSEUDO_COLUMN }
    */
    public Map getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws java.lang.Exception;

    /**
    * Retrieves a description of a table's columns that are automatically updated when any value in a row is updated.
    * param: catalog
    * param: schema
    * param: table
    * returns: Map { SCOPE, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, PSEUDO_COLUMN }
    */
    public Map getVersionColumns(String catalog, String schema, String table) throws java.lang.Exception;
    
    
    /**
    * Retrieves a description of the given table's primary key columns.
    * param: catalog
    * param: schema
    * param: table
    * returns Map: { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, KEY_SEQ, PK_NAME } 
    */
    public Map getPrimaryKeys(String catalog, String schema, String table) throws java.lang.Exception;
    
    /**
    * Retrieves a description of the primary key columns that are referenced by the given table's foreign key columns (the primary keys imported by a table).
    * param: catalog
    * param: schema
    * param: table
    * returns Map: { PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, PKCOLUMN_NAME, FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, FKCOLUMN_NAME, KEY_SEQ, UPDATE_RULE, DELETE_RULE, FK_NAME, PK_NAME, DEFERRABILITY } 
    */
    public Map getImportedKeys(String catalog, String schema, String table) throws java.lang.Exception;
    
    
    /**
    * Retrieves a description of the foreign key columns that reference the given table's primary key columns (the foreign keys exported by a table).
    * param: catalog
    * param: schema
    * param: table
    * returns Map: { PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, PKCOLUMN_NAME, FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, FKCOLUMN_NAME, KEY_SEQ, UPDATE_RULE, DELETE_RULE, FK_NAME, PK_NAME, DEFERRABILITY } 
    */
    public Map getExportedKeys(String catalog, String schema, String table) throws java.lang.Exception;

    
    /**
    * Retrieves a description of the foreign key columns in the given foreign key table that reference the primary key columns of the given parent table.
    * param: parentCatalog                  a catalog name; must match the catalog name as it is stored in this database; "" retrieves those without a catalog; null means that the catalog name should not be used to narrow the search
    * param: parentSchema                   a schema name; must match the schema name as it is stored in this database; "" retrieves those without a schema; null means that the schema name should not be used to narrow the search
    * param: parentTable                    the name of the table that exports the key; must match the table name as it is stored in this database
    * param: foreignCatalog                 a catalog name; must match the catalog name as it is stored in the database; "" retrieves those without a catalog; null means that the catalog name should not be used to narrow the search
    * param: foreignSchema                  a schema name;  must match the schema name as it is stored in the database; "" retrieves those without a schema; null means that the schema name should not be used to narrow the search
    * param: foreignTable                   the name of the table that imports the key; must match the table name as it is stored in the database
    * returns Map: { PKCOLUMN_NAME, KEY_SEQ, PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, FKCOLUMN_NAME, UPDATE_RULE, DELETE_RULE, FK_NAME, PK_NAME, DEFERRABILITY } 
    */
    public Map getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws java.lang.Exception;
    
    
    /**
    * Retrieves a description of all the data types supported by this database. They are ordered by DATA_TYPE and then by how closely the data type maps to the corresponding JDBC SQL type.
    * returns Map: { TYPE_NAME, DATA_TYPE, PRECISION, LITERAL_PREFIX, LITERAL_SUFFIX, CREATE_PARAMS, NULLABLE, CASE_SENSITIVE, SEARCHABLE, UNSIGNED_ATTRIBUTE, FIXED_PREC_SCALE, AUTO_INCREMENT, LOCAL_TYPE_NAME, MINIMUM_SCALE, MAXIMUM_SCALE, SQL_DATA_TYPE, SQL_DATETIME_SUB, NUM_PREC_RADIX } 
    */
    public Map getTypeInfo() throws java.lang.Exception;
    
    
    /**
    *  Retrieves a description of the given table's indices and statistics. They are ordered by NON_UNIQUE, TYPE, INDEX_NAME, and ORDINAL_POSITION.
    *  param: catalog            a catalog name; must match the catalog name as it is stored in this database; "" retrieves those without a catalog; null means that the catalog name should not be used to narrow the search
    *  param: schema             a schema name; must match the schema name as it is stored in this database; "" retrieves those without a schema; null means that the schema name should not be used to narrow the search
    *  param: table              a table name; must match the table name as it is stored in this database
    *  param: unique             when true, return only indices for unique values; when false, return indices regardless of whether unique or not
    *  param: approximate        when true, result is allowed to reflect approximate or out of data values; when false, results are requested to be accurate
    *  returns Map: { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, NON_UNIQUE, INDEX_QUALIFIER, INDEX_NAME, TYPE, ORDINAL_POSITION, COLUMN_NAME, ASC_OR_DESC, CARDINALITY, PAGES, FILTER_CONDITION } 
    */
    public Map getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws java.lang.Exception;
    
    
    /**
    * Retrieves a description of the user-defined type (UDT) hierarchies defined in a particular schema in this database. Only the immediate super type/ sub type relationship is modeled.
    * param: catalog            a catalog name; "" retrieves those without a catalog; null means drop catalog name from the selection criteria
    * param: schemaPattern      a schema name pattern; "" retrieves those without a schema
    * param: typeNamePattern    a UDT name pattern; may be a fully-qualified name
    * returns Map: { TYPE_CAT, TYPE_SCHEM, TYPE_NAME, SUPERTYPE_CAT, SUPERTYPE_SCHEM, SUPERTYPE_NAME }
    */
    public Map getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws java.lang.Exception;

    /**
    * Retrieves a description of the table hierarchies defined in a particular schema in this database.
    * param: catalog            a catalog name; "" retrieves those without a catalog; null means drop catalog name from the selection criteria
    * param: schemaPattern      a schema name pattern; "" retrieves those without a schema
    * param: tableNamePattern   a table name pattern; may be a fully-qualified name
    * returns Map: { TABLE_CAT, TABLE_SCHEM, TABLE_NAME, SUPERTABLE_NAME } 
    */
    public Map getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws java.lang.Exception;
    
    /**
    * Retrieves a description of the given attribute of the given type for a user-defined type (UDT) that is available in the given schema and catalog.
    * param: catalog               a catalog name; "" retrieves those without a catalog; null means that the catalog name should not be used to narrow the search
    * param: schemaPattern         a schema name pattern; "" retrieves those without a schema
    * param: typeNamePattern       a type name pattern; may be a fully-qualified name
    * param: attributeNamePattern  an attribute name pattern; must match the attribute name as it is declared in the database
    * returns Map: { TYPE_CAT, TYPE_SCHEM, TYPE_NAME, ATTR_NAME, DATA_TYPE, ATTR_TYPE_NAME, ATTR_SIZE, DECIMAL_DIGITS, NUM_PREC_RADIX, NULLABLE, REMARKS, ATTR_DEF, SQL_DATA_TYPE, SQL_DATETIME_SUB, CHAR_OCTET_LENGTH, ORDINAL_POSITION, IS_NULLABLE, SCOPE_CATLOG, SCOPE_SCHEMA, SCOPE_TABLE, SOURCE_DATA_TYPE } 
    */
    public Map getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws java.lang.Exception;

    
    /**
    * Retrieves the schema names available in this database.
    * returns: Map { TABLE_SCHEM, TABLE_CATALOG } 
    */
    public Map getSchemas() throws java.lang.Exception;
    
    /**
    * Retrieves the catalog names available in this database.
    * returns: Map { TABLE_CAT } 
    */
    public Map getCatalogs() throws java.lang.Exception;
    
    
    /**
    * Retrieves the database metadata
    * returns: Map 
    */    
    public Map getMetaData();
}
