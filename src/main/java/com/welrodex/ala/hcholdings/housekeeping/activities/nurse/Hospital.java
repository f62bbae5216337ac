/*
 * Serializable value that holds a hospital id and name. toString joins them, so name A with id 3
 * gives "A 3".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import java.io.Serializable;

public class Hospital implements Serializable {

    private int id;
    private String name;

    public int getId() { return id; }

    public String getName() { return name; }

    @Override
    public String toString() {
        return name + " " + id;
    }
}
