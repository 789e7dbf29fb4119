/*
 * Lombok data object that wraps one FileDownloadResponse in its Data field.
 */
package com.pelvitia.sdk.file;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class FileResponse {

    private FileDownloadResponse Data;

}
