/*
 * Holds a line chart's series as two lists, time strings and integer data, with Lombok-generated
 * accessors and constructors.
 */
package com.torletia.cloud.core.model.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class PolyLineDataVO {
    private List<String> time;
    private List<Integer> data;
}
