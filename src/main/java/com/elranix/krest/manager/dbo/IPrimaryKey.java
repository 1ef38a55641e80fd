package com.elranix.krest.manager.dbo;

/**
 * Interface for objects whose primary key can be set.
 *
 */
public interface IPrimaryKey {
	  /**
	   * The key is passed as a String, so only string-keyed entities fit this interface.
	   */
	  public void setId(String id);
}
