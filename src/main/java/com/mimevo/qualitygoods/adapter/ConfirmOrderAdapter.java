/*
 * Declares an empty class with no fields, methods or superclass of its own.
 */
package com.mimevo.qualitygoods.adapter;

public class ConfirmOrderAdapter{
}
