package com.obmeno.ankara;

/**
 * Possible show time behaviors.
 */
public enum ShowTiming {

    /**
     * The constants carry no behaviour of their own, only a name and an order.
     */
    RUN_BEFORE_SHOWING,

    RUN_AFTER_SHOWING,

    RUN_ON_CLOSED,

    RUN_ON_CLOSED_OR_FAILED,

    HANDLED_BY_SUBCLASS

}
