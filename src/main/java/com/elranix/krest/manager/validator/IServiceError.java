/*
 * Declares no members, so implementing it adds only a type marker.
 */
package com.elranix.krest.manager.validator;

public interface IServiceError {

}
