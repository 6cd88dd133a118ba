/*
 * Keeps one shared map from int ids to Item records. getInstance returns the single eagerly
 * created store, create makes an empty Item, and put stores it under an id for later get calls.
 * get returns null for an id that was never stored.
 */
package app.common;

import java.util.HashMap;

/**
 * Singleton store of items keyed by id
 */
public class ItemStore {

    private static ItemStore instance = new ItemStore();
    private HashMap items = new HashMap();

    private ItemStore() {}

    public static ItemStore getInstance() {
        return instance;

    }

    public Item get(int itemId) {

        return (Item) items.get(itemId);
    }

    public Item create() {
        return new Item();
    }

    public void put(int itemId, Item item) {
        items.put(itemId, item);
    }

    public class Item {
        public String key;
        public String value;
        public String extra;
    }

}
