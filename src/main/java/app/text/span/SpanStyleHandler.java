/*
 * Declares an empty class that holds no fields or methods.
 */
package app.text.span;

public class SpanStyleHandler {
}
