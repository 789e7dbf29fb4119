/*
 * Serializable Lombok bean for a downloaded file: its name, its content held as a String, and
 * fileLength as a boxed Long that stays null unless set. Lombok supplies the builder and both
 * constructors.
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
public class FileDownloadResponse implements Serializable {

    private static final long serialVersionUID = 4518232604170870131L;

    private String filename;

    /**
     * 文件内容
     */
    private String bytes;

    /**
     * 文件大小
     */
    private Long fileLength;

}
