/*
 * Validates an object of type T and returns the errors found, or an empty list when it passes.
 */
package com.elranix.krest.manager.validator;

public interface IValidator<T> {
    public ValidationErrorList validate(T obj);
}
