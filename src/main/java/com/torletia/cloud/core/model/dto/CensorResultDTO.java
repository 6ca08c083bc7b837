/*
 * Lombok generates accessors, equals, hashCode, toString, both constructors and a builder for
 * these machine and file details, each kept as a String, including times and size.
 */
package com.torletia.cloud.core.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CensorResultDTO {
    private String machineId;
    private String file_name;
    private String file_dir;
    private String hash;
    private String find_time;
    private String create_time;
    private String modify_time;
    private String file_hex;
    private String file_size;
    private String sctx;
}
