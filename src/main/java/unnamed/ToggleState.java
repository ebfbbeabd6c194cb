package unnamed;

/** On and off states of a toggleable element. */
public enum ToggleState {
    On,
    Off
}
