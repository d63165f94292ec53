// Stand-in for a renamed part of the Kotlin standard library that RandomIconPicker calls.
package app.random;

public class DefaultRandomSource {
}
