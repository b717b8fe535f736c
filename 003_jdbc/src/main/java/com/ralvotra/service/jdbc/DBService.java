/*
 * Declares one call that takes SQL text and parameters and returns a Map.
 */
package com.ralvotra.service.jdbc;

import java.util.Map;

public interface DBService {
    
    Map getResultSet(String sql, Object params) throws Exception;
    
}
