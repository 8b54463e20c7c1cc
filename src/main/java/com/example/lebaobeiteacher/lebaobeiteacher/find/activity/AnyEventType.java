package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

/** An event with no data, made by the Look and Hear screens. */
public class AnyEventType {
}
