/*
 * Declares an empty public class with no fields or methods.
 */
package me.Main;

public class teleport {

}
