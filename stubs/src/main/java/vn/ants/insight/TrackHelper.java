// Stand-in for the analytics SDK (vn.ants.insight): it sends nothing and keeps the events that
// it is given, in order.
package vn.ants.insight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.ants.insight.tools.Item;

public class TrackHelper {
    private static final List<EventBuilder> EVENTS = Collections.synchronizedList(new ArrayList<EventBuilder>());

    public static void track(EventBuilder event) {
        EVENTS.add(event);
    }

    public static List<EventBuilder> getEvents() {
        return EVENTS;
    }

    public static class EventBuilder {
        private String location;
        private String eventName;
        private final List<Item> items = new ArrayList<>();

        public EventBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventBuilder addItem(Item item) {
            items.add(item);
            return this;
        }

        @Override
        public String toString() {
            return eventName + "@" + location + " " + items;
        }
    }
}
