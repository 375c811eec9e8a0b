/*
 * Holds a list of User objects with an id index so getUserById needs no scan; add indexes one
 * user, addAll rebuilds the index from the full list, and clear empties both.
 */
package com.zalvitra.meudiaalimentar.models.lists;

import com.zalvitra.meudiaalimentar.models.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListUser extends ArrayList<User> {
    /**
     * Maps id to user; when ids repeat, the first user added keeps the slot, though the list holds
     * both.
     */
    HashMap<Integer, User> userMapped = new HashMap<>();

    public void organizeInMap(){
        userMapped.clear();

        for (int i = 0; i < this.size(); i ++) {
            User user = this.get(i);
            int key = user.getId();

            if (userMapped.get(key) == null)
                userMapped.put(key, user);
        }
    }

    @Override
    public boolean add(User object) {
        // A null user throws NullPointerException here, before the index or the list changes.
        int key = object.getId();

        if (userMapped.get(key) == null)
            userMapped.put(key, object);

        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends User> collection) {
        boolean wasAdded = super.addAll(collection);
        organizeInMap();
        return wasAdded;
    }

    @Override
    public void clear() {
        this.userMapped.clear();
        super.clear();
    }

    public User getUserById(int id){
        return this.userMapped.get(id) != null ? this.userMapped.get(id) : null;
    }
}
