/*
 * Holds two shared string constants: FACE_TEACHER is "2" and FACE_CHILD is "3".
 */
package com.example.lebaobeiteacher.lebaobeiteacher.interfaces;

public class DataInterface {
    public static final String FACE_TEACHER = "2";
    public static final String FACE_CHILD = "3";

}
