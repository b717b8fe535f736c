/*
 * Untyped ArrayList of Objects with no added fields or behavior.
 */
package com.ralvotra.common;

import java.io.Serializable;
import java.util.ArrayList;

public class AsyncBatchResult extends ArrayList implements Serializable {
    
    public AsyncBatchResult(){}
}
