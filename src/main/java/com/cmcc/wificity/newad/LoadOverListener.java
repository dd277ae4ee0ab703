package com.cmcc.wificity.newad;

/**
 * An empty marker interface with no methods to implement.
 */
public interface LoadOverListener {
}
