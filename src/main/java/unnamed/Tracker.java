package unnamed;

import java.util.ArrayList;

/** Keeps the events it is given, in order. */
public final class Tracker {
    public final ArrayList<Event> events = new ArrayList<>();

    public void track(Event event) {
        this.events.add(event);
    }
}
