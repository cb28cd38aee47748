/*
 * Six constants naming HTTP request methods, from GET to HEADER.
 */
package com.ixvonex.extractor.base.http

enum class HotFixRequestMethod { GET, POST, PUT, DELETE, PATCH, HEADER }
