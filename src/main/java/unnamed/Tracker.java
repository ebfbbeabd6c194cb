package unnamed;

import java.util.ArrayList;

/** Keeps the events it is given, in order, and a snapshot taken when a run began. */
public final class Tracker {
    public final ArrayList<Event> events = new ArrayList<>();

    /** What was being tracked when a run began (set by the worker task). */
    public Object snapshot;

    public void track(Event event) {
        this.events.add(event);
    }
}
