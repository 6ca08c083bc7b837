/*
 * Holds one scanned file's path, MD5, virus name and size, with Lombok-generated accessors and
 * both constructors.
 */
package com.torletia.cloud.core.model.apt;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class APTScanMessage {
    private String filepath;
    private String filemd5;
    private String virusname;
    private Integer filesize;
}
