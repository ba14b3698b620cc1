/*
 * Holds a storage location as three strings, section, rack and shelf, which Jackson binds to JSON
 * keys of the same names through @JsonProperty.
 */
package com.norrivel.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddressePojo {

    @JsonProperty("section")
    private String section;
    @JsonProperty("rack")
    private String rack;
    @JsonProperty("shelf")
    private String shelf;


    /**
     * Jackson creates the object through this no-argument constructor and then fills the fields; a
     * field whose key is missing from the JSON stays null.
     */
    public AddressePojo(){

    }

    public AddressePojo(String section, String rack, String shelf) {
        this.section = section;
        this.rack = rack;
        this.shelf = shelf;
    }

    public String getRack() {
        return rack;
    }

    public String getShelf() {
        return shelf;
    }

    public String getSection() {
        return section;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }

    public void setSection(String section) {
        this.section = section;
    }


}
