/*
 * Pins two things in BaseLineJob: how match compares a reported value with an expected one under
 * an operator, and how pointIds takes check point ids out of a comma-separated logic expression.
 */
package com.torletia.cloud.core.job;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * How a baseline scan reads a check point logic and decides a reported value.
 */
class BaseLineJobTest {

    @Test
    void numbersCompareAsNumbersAndTextOnlyForEquality() {
        // Numbers compare by value, not as text: "010" > "9" holds, "1.0" = "1" holds, and "8.5"
        // >= "9" fails.
        assertEquals(Arrays.asList(true, true, false, true, false),
                Arrays.asList(BaseLineJob.match("90", "<=", "90"), BaseLineJob.match("010", ">", "9"), BaseLineJob.match("8.5", ">=", "9"),
                        BaseLineJob.match("1.0", "=", "1"), BaseLineJob.match("0", "!=", "0")));
        // " no" equals "no", so surrounding spaces are ignored; text cannot be ordered, so "yes"
        // <= "5" is false, and an unknown operator such as like gives false.
        assertEquals(Arrays.asList(true, true, false, false),
                Arrays.asList(BaseLineJob.match(" no", "=", "no"), BaseLineJob.match("stopped", "!=", "running"),
                        BaseLineJob.match("yes", "<=", "5"), BaseLineJob.match("5", "like", "5")));
    }

    @Test
    void noValueNeverPasses() {
        // An empty or null value fails even under !=.
        assertEquals(Arrays.asList(false, false), Arrays.asList(BaseLineJob.match("", "!=", "running"), BaseLineJob.match(null, "!=", "0")));
    }

    @Test
    void theCheckPointsOfALogicAreItsTokensOtherThanOperatorsAndParentheses() {
        // From "(,L04-1,or,L04-2,),and,L05" the tokens (, or, ) and and are dropped, and the ids
        // keep their order.
        assertEquals(Arrays.asList("L04-1", "L04-2", "L05"), BaseLineJob.pointIds("(,L04-1,or,L04-2,),and,L05"));
    }
}
