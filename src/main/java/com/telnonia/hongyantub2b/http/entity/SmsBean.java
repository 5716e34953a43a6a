/*
 * Declares an entity class with no fields or methods.
 */
package com.telnonia.hongyantub2b.http.entity;

public class SmsBean {
}
