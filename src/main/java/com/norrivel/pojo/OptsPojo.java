/*
 * Pairs an id and an opts_id with one OptPojo. It is filled either through the three-argument
 * constructor or through setters, and carries no JSON annotations.
 */
package com.norrivel.pojo;

public class OptsPojo {

    private int id;
    private int opts_id;
    private OptPojo opt;

    /**
     * Leaves both ids at 0 and opt null until the setters run.
     */
    public OptsPojo(){

    }

    public OptsPojo(int id, int opts_id, OptPojo opt){

        this.id = id;
        this.opts_id = opts_id;
        this.opt = opt;

    }

    public int getId() {
        return id;
    }

    public int getOpts_id() {
        return opts_id;
    }

    public OptPojo getOpt() {
        return opt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpts_id(int opts_id) {
        this.opts_id = opts_id;
    }

    public void setOpt(OptPojo opt) {
        this.opt = opt;
    }
}
