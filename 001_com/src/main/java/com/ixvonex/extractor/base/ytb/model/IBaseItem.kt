/*
 * Empty marker interface that declares no members, only a shared type.
 */
package com.ixvonex.extractor.base.ytb.model

interface IBaseItem
