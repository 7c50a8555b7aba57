/*
 * Annotation with one string value; default CLASS retention hides it from reflection.
 */
package com.daltatro.db.annotation;

public @interface DefaultSearchTable {
	String value();

}
