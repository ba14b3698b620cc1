/*
 * Declares eight no-argument operations, one per data kind, each returning nothing and each
 * allowed to throw IOException.
 */
package com.norrivel.inteface;

import java.io.IOException;

public interface IUploadStrategy {
    void uploadOrds() throws IOException;

    void uploadInvs() throws IOException;

    void uploadProds() throws IOException;

    void uploadChecks() throws IOException;

    void uploadTrips() throws IOException;

    void uploadReceipts() throws IOException;

    void uploadOvers() throws IOException;

    void uploadControlOrds() throws IOException;

}
