package app.response;

/**
 * Checks on what the user typed.
 */
public class InputValidator {
}
