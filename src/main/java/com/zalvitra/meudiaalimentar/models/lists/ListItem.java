/*
 * Holds a list of Item objects with an id index for direct lookup; add indexes one item, addAll
 * rebuilds the index from the full list, and clear empties both.
 */
package com.zalvitra.meudiaalimentar.models.lists;

import com.zalvitra.meudiaalimentar.models.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListItem extends ArrayList<Item> {
    /**
     * Maps id to item; only the first item added under an id is kept here.
     */
    HashMap<Integer, Item> itemMapped = new HashMap<>();

    public void organizeInMap(){
        itemMapped.clear();

        for (int i = 0; i < this.size(); i ++) {
            Item item = this.get(i);
            int key = item.getId();

            if (itemMapped.get(key) == null)
                itemMapped.put(key, item);
        }
    }

    @Override
    public boolean add(Item object) {
        int key = object.getId();

        if (itemMapped.get(key) == null)
            itemMapped.put(key,object);

        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends Item> collection) {
        boolean wasAdded = super.addAll(collection);
        // Runs after super.addAll so the rebuilt index includes the new items.
        organizeInMap();
        return wasAdded;
    }

    @Override
    public void clear() {
        this.itemMapped.clear();
        super.clear();
    }

    public Item getItemById(int id){
        return this.itemMapped.get(id) != null ? this.itemMapped.get(id) : null;
    }
}
