/*
 * Renders the stickers active at each frame's timestamp into that frame's texture through a native
 * scene, then turns the scene info the native side returns into per-layer transforms attached to
 * the frame. processFrame holds stateLock while it decides whether to pass the frame through, drop
 * it, fail it or render it, and it calls onFrameProcessed or onFrameFailed only after releasing
 * the lock. skipUntil marks a frame id, and frames are then dropped until that frame arrives.
 * Render failures are sent to the timeline's listeners and logged.
 */
package com.google.android.libraries.video.mediaengine.textures.processors;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import com.google.protobuf.ExtensionRegistryLite;

import j$.time.Duration;
import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.Stream;

import java.util.Iterator;
import java.util.UUID;

import unnamed.AbstractProtoLite;
import unnamed.BitmapStickerLayer;
import unnamed.BoundsRectProto;
import unnamed.ErrorConsumer;
import unnamed.ErrorSink;
import unnamed.FrozenCollectors;
import unnamed.FrozenList;
import unnamed.FrozenListBuilder;
import unnamed.GlRenderException;
import unnamed.GlThread;
import unnamed.GlUtilException;
import unnamed.LayerBounds;
import unnamed.LayerBoundsProto;
import unnamed.LayerTransform;
import unnamed.LogLevel;
import unnamed.LogRecordBuilder;
import unnamed.ProcessingError;
import unnamed.ProcessingErrorBuilder;
import unnamed.ProcessorConsumer;
import unnamed.ProcessorRunnable;
import unnamed.ProtoLite;
import unnamed.ProtoParseException;
import unnamed.RegularFrozenList;
import unnamed.RenderHost;
import unnamed.RenderUtils;
import unnamed.SceneInfoProto;
import unnamed.SceneRequestBuilder;
import unnamed.SceneRequestProto;
import unnamed.Segment;
import unnamed.SegmentError;
import unnamed.StickerLayer;
import unnamed.StickerLayerMapper;
import unnamed.StickerTimeline;
import unnamed.TaggedLogger;
import unnamed.TextureFrame;
import unnamed.TextureProcessorBase;
import unnamed.ThreadRenderHost;

/**
 * Draws sticker layers into each frame's texture through a native scene, on the host's GL thread.
 * The segments, scale and skipUntilFrameId fields are read and written only under stateLock.
 */
public class SkiaTextureProcessor extends TextureProcessorBase {
    public static final TaggedLogger logger = new TaggedLogger("SkiaTextureProcessor");
    public final Optional fallbackProvider;
    private final ErrorSink eventSink;
    public final RenderHost host;
    /**
     * Zero means no scene, and processFrame fails every frame that is neither bypassed nor skipped
     * while it is zero.
     */
    public long nativeHandle;
    public final Optional secondaryProvider;
    /**
     * Must be set through setSegments before frames reach the precondition or render branches,
     * because both dereference it without a null check.
     */
    private StickerTimeline segments;
    /**
     * Starts at 1 and is passed to StickerLayerMapper for each layer drawn.
     */
    private float scale;
    /**
     * Non-null only while frames are being dropped until the frame with this id arrives.
     */
    private UUID skipUntilFrameId;
    private final Object stateLock;

    public SkiaTextureProcessor(RenderHost host, Optional fallbackProvider, Optional secondaryProvider, ErrorSink eventSink) {
        super();
        this.stateLock = new Object();
        this.scale = 1f;
        this.host = host;
        this.fallbackProvider = fallbackProvider;
        this.secondaryProvider = secondaryProvider;
        this.eventSink = eventSink;
    }

    @Override
    public final void close() {
        super.close();
        // The follow-up runs through host.execute instead of on the calling thread.
        this.host.execute(new ProcessorRunnable(this, 5));
    }

    @Override
    protected final void processFrame(TextureFrame frame) {
        // Set under the lock but acted on after it, so the frame callbacks never run while
        // stateLock is held.
        boolean processed;
        synchronized(this.stateLock) {
            UUID pendingId = this.skipUntilFrameId;
            // Checked first so the marked frame passes and clears the marker even if it would also
            // match a later branch.
            if(pendingId != null && frame.hasId(pendingId)) {
                // The frame marked in skipUntil has arrived; it passes through and ends the skipping.
                this.skipUntilFrameId = null;
                processed = true;
            }
            else if(frame.shouldBypass()) {
                processed = true;
            }
            else if(this.skipUntilFrameId != null) {
                // Frames before the marked frame are dropped.
                processed = false;
            }
            else if(this.nativeHandle == 0L || Thread.currentThread() != ((ThreadRenderHost)this.host).thread) {
                Collection$_EL.forEach(this.segments.listeners, new ProcessorConsumer(this, 17));
                LogRecordBuilder record = new LogRecordBuilder(SkiaTextureProcessor.logger, LogLevel.SEVERE);
                record.prepare();
                record.log("Preconditions failed!");
                processed = false;
            }
            else {
                GlThread renderThread = ((ThreadRenderHost)this.host).thread;
                processed = false;
                try {
                    // Binds the frame's own texture as the render target, so the native draw
                    // writes straight into the frame.
                    renderThread.bindOutputTexture(frame.getTextureName(), frame.getWidth(), frame.getHeight());
                    Size frameSize = new Size(frame.getWidth(), frame.getHeight());
                    SceneRequestBuilder requestBuilder = (SceneRequestBuilder)SceneRequestProto.DEFAULT_INSTANCE.createBuilder();
                    StickerTimeline timeline = this.segments;
                    float currentScale = this.scale;
                    Duration frameTime = frame.getTimestampDuration();
                    // Keeps only the timeline entries active at this frame's time and maps each
                    // one to a layer proto sized to the frame and multiplied by the current scale.
                    Stream stream = Collection$_EL.stream(StickerTimeline.activeAt(timeline.entries, frameTime)).map(new StickerLayerMapper(frameSize, currentScale));
                    FrozenList layers = (FrozenList)stream.collect(FrozenCollectors.TO_LIST);
                    // copyOnWrite must come before touching builder.instance, and
                    // ensureLayersIsMutable before addAll, or the shared default instance's list
                    // would be mutated.
                    requestBuilder.copyOnWrite();
                    SceneRequestProto request = (SceneRequestProto)requestBuilder.instance;
                    request.ensureLayersIsMutable();
                    AbstractProtoLite.addAll(layers, request.layers);
                    SceneRequestProto builtRequest = (SceneRequestProto)requestBuilder.build();
                    // The native side takes the serialized SceneRequestProto and returns a
                    // serialized SceneInfoProto. A null result becomes an IllegalStateException,
                    // which the RuntimeException handler below turns into a failed frame.
                    byte[] sceneInfoBytes = this.nativeDrawStickersSceneFromBytes(this.nativeHandle, frame.getWidth(), frame.getHeight(), builtRequest.toByteArray(), frame.getTimestamp());
                    Duration drawnFrameTime = frame.getTimestampDuration();
                    if(sceneInfoBytes == null) {
                        throw new IllegalStateException("Scene info bytes is null.");
                    }

                    SceneInfoProto sceneInfo;
                    try {
                        ExtensionRegistryLite generatedRegistry = ExtensionRegistryLite.getGeneratedRegistry();
                        sceneInfo = (SceneInfoProto)ProtoLite.parseFrom(SceneInfoProto.DEFAULT_INSTANCE, sceneInfoBytes, generatedRegistry);
                    }
                    catch(ProtoParseException parseException) {
                        // Wrapping the parse error in a RuntimeException routes it to the same
                        // handler as other render failures.
                        throw new IllegalStateException("Failed to parse scene info.", parseException);
                    }

                    StickerTimeline drawnTimeline = this.segments;
                    FrozenList layerBoundsList = FrozenList.copyOf(sceneInfo.layerBounds);
                    // The active segments are recomputed at the same timestamp, so their order
                    // matches the layers sent to the native side, and bounds are paired with
                    // segments by position.
                    FrozenList activeSegments = StickerTimeline.activeAt(drawnTimeline.entries, drawnFrameTime);
                    FrozenList frameLayerBounds;
                    // On a count mismatch, for example 3 bounds against 2 segments, the frame
                    // still counts as processed but gets an empty bounds list.
                    if(layerBoundsList.size() != activeSegments.size()) {
                        LogRecordBuilder record = new LogRecordBuilder(StickerTimeline.logger, LogLevel.SEVERE);
                        record.prepare();
                        record.log("layer bounds list size does not match the segments list size.");
                        frameLayerBounds = RegularFrozenList.EMPTY;
                    }
                    else {
                        FrozenListBuilder boundsBuilder = new FrozenListBuilder();
                        Iterator segmentIterator = activeSegments.elementIterator();
                        int count = layerBoundsList.size();
                        int index = 0;
                        while(index < count) {
                            LayerBoundsProto layerBounds = (LayerBoundsProto)layerBoundsList.get(index);
                            Segment segment = (Segment)segmentIterator.next();
                            // The native scene reports each layer under the hash of its segment id.
                            if(segment.id.hashCode() != layerBounds.layerId) {
                                LogRecordBuilder record = new LogRecordBuilder(StickerTimeline.logger, LogLevel.SEVERE);
                                record.prepare();
                                record.log("layer bounds id does not match the segments id.");
                                break;
                            }

                            StickerLayer layer = (StickerLayer)segment.content;
                            // RectF.union ignores empty rects and adopts the first non-empty one,
                            // so with no rects the union stays empty and both width and height are
                            // 0.
                            RectF unionBounds = new RectF();
                            Iterator rectIterator = layerBounds.rects.iterator();
                            while(rectIterator.hasNext()) {
                                BoundsRectProto rect = (BoundsRectProto)rectIterator.next();
                                unionBounds.union(rect.left, rect.top, rect.right, rect.bottom);
                            }

                            float width = unionBounds.width();
                            float height = unionBounds.height();
                            // A non-empty layer bounds rect scales the extent by half its size.
                            // For example, a union width of 0.4 with a bounds width of 1 gives 0.4
                            // × 1 × 0.5 = 0.2.
                            if(!layer.bounds.isEmpty()) {
                                width *= layer.bounds.width() * 0.5f;
                                height *= layer.bounds.height() * 0.5f;
                            }

                            // Bitmap layers get a pixel size of their size times the extent,
                            // truncated. For example, a 200×100 layer with width 0.5 and height
                            // 0.5 gets Size(100, 50). Other layers get a transform from the full
                            // layer matrix.
                            LayerTransform transform = layer instanceof BitmapStickerLayer ? RenderUtils.bitmapLayerTransform(layer, new Size(((int)(layer.size.getWidth() * width)), ((int)(layer.size.getHeight() * height))), frameSize) : RenderUtils.toTransform(RenderUtils.computeLayerMatrix(layer.bounds, layer.size, layer.position, layer.rotation, width, height, frameSize.getWidth(), frameSize.getHeight(), layer.fitMode), frameSize);
                            boundsBuilder.add(new LayerBounds(segment.id, transform));
                            index++;
                        }

                        frameLayerBounds = boundsBuilder.build();
                    }

                    frame.setLayerBounds(frameLayerBounds);
                    RenderUtils.checkGlError();
                    // glFinish blocks until every issued GL command completes, so the texture is
                    // fully drawn before onFrameProcessed hands the frame on.
                    GLES20.glFinish();
                    processed = true;
                }
                catch(GlUtilException | GlRenderException glException) {
                    Collection$_EL.forEach(this.segments.listeners, new ErrorConsumer(this, glException, 14));
                    LogRecordBuilder record = new LogRecordBuilder(SkiaTextureProcessor.logger, LogLevel.SEVERE);
                    record.prepare();
                    record.cause = glException;
                    record.log("Gl Error, failed to render the frame.");
                }
                catch(RuntimeException runtimeException) {
                    Collection$_EL.forEach(this.segments.listeners, new ErrorConsumer(this, runtimeException, 15));
                    LogRecordBuilder record = new LogRecordBuilder(SkiaTextureProcessor.logger, LogLevel.SEVERE);
                    record.prepare();
                    record.cause = runtimeException;
                    record.log("Failed to render the frame.");
                }
            }
        }

        if(processed) {
            this.onFrameProcessed(frame);
            return;
        }

        this.onFrameFailed(frame);
    }

    @Override
    public final void skipUntil(TextureFrame frame) {
        synchronized(this.stateLock) {
            this.skipUntilFrameId = frame.getId();
        }
    }

    private native byte[] nativeDrawStickersSceneFromBytes(long sceneHandle, int width, int height, byte[] sceneRequestBytes, long timestamp);

    public native long nativeCreateStickersScene(byte[] sceneBytes, long timestamp);

    public native void nativeReleaseStickersScene(long sceneHandle);

    /**
     * Wraps the cause with the segment's id and the given code into a ProcessingError and sends it
     * to eventSink.
     */
    public final void reportError(Segment segment, Throwable cause, int errorCode) {
        ProcessingErrorBuilder builder = ProcessingError.builder();
        builder.cause = cause;
        builder.source = new SegmentError(segment.id, errorCode);
        this.eventSink.report(builder.build());
    }

    /**
     * Taken under stateLock, so a frame already inside processFrame finishes with the old scale
     * and the new value applies from the next frame.
     */
    public final void setScale(float scale) {
        synchronized(this.stateLock) {
            this.scale = scale;
        }
    }

    /**
     * Under the same lock as processFrame, so a frame never sees the timeline change between
     * drawing and matching bounds.
     */
    public final void setSegments(StickerTimeline segments) {
        synchronized(this.stateLock) {
            this.segments = segments;
        }
    }
}
