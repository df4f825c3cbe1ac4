/*
 * Empty type passed to the public TogglePanel constructor, which ignores its value.
 */
package unnamed;

public class TogglePanelArgs {}
