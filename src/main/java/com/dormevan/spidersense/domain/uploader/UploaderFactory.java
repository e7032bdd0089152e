/*
 * Declares a factory contract that builds an Uploader from a repository, name, debug-logging flag,
 * sampler and a nullable Long limit.
 */
package com.dormevan.spidersense.domain.uploader;

public interface UploaderFactory {
    Uploader create(com.dormevan.spidersense.domain.uploader.repository.UploadRepository repository, String name, boolean isDebugLogging, com.dormevan.spidersense.domain.sampling.Sampler sampler, Long limit);
}
