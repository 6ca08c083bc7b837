/*
 * Holds network monitoring data as three lists: time labels, input threshold values and output
 * threshold values. Nothing here keeps their lengths equal.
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
public class NetMonitorDataVO {
   private List<String> time;
   private List<Double> inputThreshold;
   private List<Double> outputThreshold;

}
