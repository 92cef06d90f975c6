/*
 * Entity type with no fields or methods of its own.
 */
package com.talnora.sdk.entrance.entity;

public class EfunCustomerServiceEntity {
}
