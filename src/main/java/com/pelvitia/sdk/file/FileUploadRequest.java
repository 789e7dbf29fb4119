/*
 * Lombok data object carrying a file upload: the channel number, the file name, the content as a
 * string, its length and a signature. It is serializable with a fixed version id.
 */
package com.pelvitia.sdk.file;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FileUploadRequest implements Serializable {

    private static final long serialVersionUID = -9212096446773173233L;

    private String channelNo;

    private String filename;

    /**
     * 文件内容
     */
    private String bytes;

    /**
     * 文件大小
     */
    private Long fileLength;

    /**
     * 签名
     */
    private String sign;

}
