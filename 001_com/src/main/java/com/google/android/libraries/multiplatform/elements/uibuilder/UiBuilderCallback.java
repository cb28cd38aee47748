/*
 * Bridges a native UI builder to Android views. The constructor hands this object to native code,
 * and the private methods, which take raw message and arena pointers, are its callbacks: they
 * create NodeViews and PaintUnits through registered type handlers, attach them to parents, and
 * apply property messages and extensions. Each arena-taking method either wraps its pointers in
 * UpbMessage objects or frees the arenas before returning. ElementsException failures and wrong
 * view types are reported through the ErrorReporter and become a null or false result. Handlers
 * must be registered under their descriptor ids before those ids are looked up, and close releases
 * the native peer.
 */
package com.google.android.libraries.multiplatform.elements.uibuilder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.elements.adl.UpbArena;
import com.google.android.libraries.elements.adl.UpbMessage;
import com.google.android.libraries.elements.adl.UpbMessageValueUtils;
import com.google.android.libraries.elements.adl.UpbMiniTable;
import com.google.android.libraries.multiplatform.elements.ElementsException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Messages;
import unnamed.ErrorReporter;
import unnamed.HandlerRegistry;
import unnamed.ExtensibleMessage;
import unnamed.ExtensionDescriptor;
import unnamed.ExtensionProperties;
import unnamed.NodeProperties;
import unnamed.TypeProperties;
import unnamed.UnknownExtensionException;
import unnamed.ElementsView;
import unnamed.PaintUnit;
import unnamed.ShadowSettings;
import unnamed.NodeView;
import unnamed.PropertiesExtensionHandler;
import unnamed.TypeExtensionHandler;

public class UiBuilderCallback implements AutoCloseable {
    /**
     * Handle returned when the native peer is created; close passes it to the native delete call.
     */
    public final long nativePointer;
    /**
     * Optional registry read by applyTypeExtension to find a context by id; when it is unset, the
     * handler receives a null context.
     */
    public HandlerRegistry contextRegistry;
    /**
     * Lets close delete the native peer at most once, even when several threads call close at the
     * same time.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Type handlers keyed by descriptor id; filled by registerTypeHandler and read by createView,
     * createPaintUnit and applyTypeExtension.
     */
    private final HandlerRegistry typeHandlers = new HandlerRegistry(5);
    /**
     * Properties handlers keyed by descriptor id; filled by registerPropertiesHandler and read by
     * the applyProperties and applyPaintUnitProperties variants.
     */
    private final HandlerRegistry propertiesHandlers = new HandlerRegistry(5);
    /**
     * Receives a message for each failure that a callback turns into a null or false result.
     */
    private final ErrorReporter errorReporter;

    /**
     * The native peer is created with a reference to this object, and each instance owns that peer
     * until close is called.
     */
    public UiBuilderCallback(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
        this.nativePointer = jniCreateUiBuilderCallback(this);
    }

    private static native long jniCreateUiBuilderCallback(Object callback);

    private static native void jniDeleteUiBuilderCallback(long pointer);

    /**
     * The descriptor id used as the key is the same value that later arrives as extensionId in
     * createView, createPaintUnit and applyTypeExtension.
     */
    public final void registerTypeHandler(TypeExtensionHandler handler) {
        int handlerId = handler.getDescriptor().id;

        // A registered id may appear only once; a second handler with the same descriptor id is
        // rejected with IllegalStateException, and the first one stays registered.
        if (typeHandlers.get(handlerId) != null) {
            throw new IllegalStateException(
                    Messages.formatWithId(handlerId, "Duplicate registration of TypeExtensionHandler: "));
        }
        typeHandlers.put(handlerId, handler);
    }

    /**
     * Follows the same rule as type handlers: a repeated descriptor id throws
     * IllegalStateException, and the handler registered first is kept.
     */
    public final void registerPropertiesHandler(PropertiesExtensionHandler handler) {
        int descriptorId = handler.getDescriptor().id;

        if (propertiesHandlers.get(descriptorId) != null) {
            throw new IllegalStateException(
                    Messages.formatWithId(descriptorId, "Duplicate registration of PropertiesExtensionHandler: "));
        }
        propertiesHandlers.put(descriptorId, handler);
    }

    @Override
    public final void close() {
        // getAndSet returns false only to the first caller, so only that call reaches the native
        // delete and every later call returns at once.
        if (closed.getAndSet(true)) {
            return;
        }

        jniDeleteUiBuilderCallback(nativePointer);
    }

    private static native int jniGetInstanceCount();

    /**
     * An ElementsException from the lookup or from createView is reported and turned into a null
     * result instead of being thrown. The message is not read, so its arena is freed at once.
     */
    private Object createView(long msg, long arena, int extensionId) {
        UpbArena.free(arena);
        try {
            TypeExtensionHandler extensionHandler = (TypeExtensionHandler) typeHandlers.get(extensionId);
            if (extensionHandler == null) {
                throw new UnknownExtensionException(
                            Messages.formatWithId(extensionId, "Unknown Type extension: "));
            }

            extensionHandler.getDescriptor();

            // The handler's view is returned as it comes; properties and bounds are applied later
            // through the separate apply callbacks.
            return extensionHandler.createView();
        } catch (ElementsException e) {
            errorReporter.report("Failed to create View");
            return null;
        }
    }

    /**
     * The child must be a NodeView, and the parent may be either a NodeView or an ElementsView;
     * both are added through ViewGroup.addView. On a type mismatch the error is reported and false
     * is returned, leaving the hierarchy unchanged.
     */
    private boolean addChildView(Object parent, Object child) {
        if (!(child instanceof NodeView)) {
            errorReporter.report(
                    "Child View is not an NodeView: ".concat(String.valueOf(child)));
            return false;
        }

        if (!(parent instanceof NodeView || parent instanceof ElementsView)) {
            errorReporter.report(
                    "Parent View is not a NodeView or ElementsView: ".concat(String.valueOf(parent)));
            return false;
        }

        ((ViewGroup) parent).addView((View) child);
        return true;
    }

    private boolean removeChildView(Object parent, Object child) {
        if (!(child instanceof NodeView)) {
            errorReporter.report(
                    "Child View is not an NodeView: ".concat(String.valueOf(child)));
            return false;
        }

        // Unlike addChildView, an ElementsView parent is rejected here; only a NodeView parent can
        // have children removed.
        if (!(parent instanceof NodeView)) {
            errorReporter.report(
                    "Parent View is not an NodeView: ".concat(String.valueOf(parent)));
            return false;
        }

        ((NodeView) parent).removeView((NodeView) child);
        return true;
    }

    /**
     * Applies the base node properties only, with no extension. The NodeView id is set from nodeId
     * as part of that step.
     */
    private boolean applyProperties(long msg, long arena, long nodeId, Object view) {
        if (!(view instanceof NodeView)) {
            errorReporter.report(
                    "Not an NodeView: ".concat(String.valueOf(view)));
            // No UpbMessage is built on this path, so the arena is freed here instead.
            UpbArena.free(arena);
            return false;
        }

        applyNodeViewProperties(new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable)), nodeId,
                (NodeView) view);
        return true;
    }

    /**
     * Base node properties are applied first, then one properties extension chosen by extensionId.
     * Both arenas are wrapped on success or freed together when the view type is wrong.
     */
    private boolean applyProperties(long msg, long arena, long nodeId, long extMsg, long extArena, int extensionId,
            Object view) {
        if (!(view instanceof NodeView)) {
            errorReporter.report(
                    "Not an NodeView: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            UpbArena.free(extArena);
            return false;
        }

        NodeProperties props = new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable));
        ExtensionProperties extProps = new ExtensionProperties(newUpbMessage(extMsg, extArena, ExtensionProperties.miniTable));

        try {
            NodeView nodeView = (NodeView) view;
            applyNodeViewProperties(props, nodeId, nodeView);

            // The lookup runs after the base properties are applied, so a missing handler still
            // leaves those changes on the view even though false is returned.
            PropertiesExtensionHandler handler = (PropertiesExtensionHandler) propertiesHandlers.get(extensionId);
            if (handler == null) {
                throw new UnknownExtensionException(
                        Messages.formatWithId(extensionId, "Unknown Properties extension: "));
            }

            applyPropertiesExtension(extProps, handler, nodeView);

            return true;
        } catch (ElementsException e) {
            errorReporter.report("Failed to apply Properties extension");
            return false;
        }
    }

    /**
     * Applies every id in extensionIds in order, all against the same extension message. The loop
     * stops at the first failure, and earlier extensions stay applied; an empty array applies only
     * the base properties and returns true.
     */
    private boolean applyPropertiesWithExtensions(long msg, long arena, long nodeId, long extMsg, long extArena,
            int[] extensionIds, Object view) {
        if (!(view instanceof NodeView)) {
            errorReporter.report(
                    "Not an NodeView: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            UpbArena.free(extArena);
            return false;
        }

        NodeProperties props = new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable));
        ExtensionProperties extProps = new ExtensionProperties(newUpbMessage(extMsg, extArena, ExtensionProperties.miniTable));

        try {
            NodeView nodeView = (NodeView) view;
            applyNodeViewProperties(props, nodeId, nodeView);

            for (int extensionId : extensionIds) {
                PropertiesExtensionHandler handler = (PropertiesExtensionHandler) propertiesHandlers.get(extensionId);
                if (handler == null) {
                    throw new UnknownExtensionException(
                            Messages.formatWithId(extensionId, "Unknown Properties extension: "));
                }

                applyPropertiesExtension(extProps, handler, nodeView);
            }

            return true;
        } catch (ElementsException e) {
            errorReporter.report("Failed to apply Properties extension");
            return false;
        }
    }

    /**
     * The handler's own descriptor selects which extension to read from the message. If that
     * extension is absent, IllegalStateException is thrown instead of being reported.
     */
    private static void applyPropertiesExtension(ExtensionProperties extensionProperties, PropertiesExtensionHandler handler, Object view) {
        ExtensionDescriptor descriptor = handler.getDescriptor();
        if (extensionProperties.hasExtension(descriptor)) {
            Object extension = extensionProperties.getExtension(descriptor);
            handler.apply(extension, view);
        } else {
            throw new IllegalStateException("Extension not found");
        }
    }

    /**
     * Presence bits are read from the word at offset 8, and each value comes from a fixed offset
     * in the same message. For example, mask 64 gates rotation at offset 36, and mask 128 gates
     * translationX at offset 40. A property whose bit is clear keeps the value the view already
     * had.
     */
    public static final void applyNodeViewProperties(NodeProperties props, long nodeId, NodeView view) {
        // Each property is applied only when its presence bit is set.
        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 64)) {
            view.setRotation(ExtensibleMessage.readFloat(props.message, 36L));
        }

        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 32)) {
            // A single scale value is used for both axes.
            view.setScaleX(props.scale());
            view.setScaleY(props.scale());
        }

        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 128)) {
            view.setTranslationX(ExtensibleMessage.readFloat(props.message, 40L));
        }

        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 256)) {
            view.setTranslationY(ExtensibleMessage.readFloat(props.message, 44L));
        }


        // The paint is created lazily by whichever of the stroke or color blocks runs first.
        // halfStrokeWidth stores half the width, so a width of 3.0 gives 1.5. updatePaint runs
        // after each change.
        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 8)) {
            float strokeWidth = ExtensibleMessage.readFloat(props.message, 24L);
            if (view.paint == null) {
                view.paint = NodeView.createPaint();
            }
            view.paint.setStrokeWidth(strokeWidth);
            view.halfStrokeWidth = strokeWidth / 2.0f;
            view.updatePaint();
        }

        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 2)) {
            int color = ExtensibleMessage.readInt(props.message, 16L);
            if (view.paint == null) {
                view.paint = NodeView.createPaint();
            }
            view.paint.setColor(color);
            view.updatePaint();
        }

        // Elevation is stored on the NodeView field, not through View.setElevation.
        if (props.hasElevation()) {
            view.elevation = props.getElevation();
        }


        // A message without shadow clears any shadow already on the view, so unlike rotation or
        // padding, a shadow does not persist across calls that leave it unset.
        if (props.hasShadow()) {
            ShadowSettings settings = view.getShadow();
            settings.radius = props.shadowRadius();
            if (props.hasElevation()) {
                settings.elevation = props.getElevation();
            }
        } else {
            view.clearShadow();
        }

        // Uniform padding (mask 8192) wins over the per-side masks 512 to 4096. The float is
        // truncated toward zero, so 12.7 becomes 12 on all four sides.
        if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 8192)) {
            float padding = ExtensibleMessage.readFloat(props.message, 64L);
            int padInt = (int) padding;
            view.setPadding(padInt, padInt, padInt, padInt);
        } else if (UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 512)
                || UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 1024)
                || UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 2048)
                || UpbMessageValueUtils.jniReadBitAtOffset(props.message, 8L, 4096)) {
            // If any per-side bit is set, all four sides are read and applied, including sides
            // whose own bit is clear.
            int start = (int) ExtensibleMessage.readFloat(props.message, 48L);
            int top = (int) ExtensibleMessage.readFloat(props.message, 52L);
            int end = (int) ExtensibleMessage.readFloat(props.message, 56L);
            int bottom = (int) ExtensibleMessage.readFloat(props.message, 60L);
            view.setPadding(start, top, end, bottom);
        }

        if (props.hasShadow()) {
            ShadowSettings settings = view.getShadow();
            settings.radius = props.shadowRadius();
            if (props.hasElevation()) {
                settings.elevation = props.getElevation();
            }
        } else {
            view.clearShadow();
        }

        // The id is set on every call, whichever presence bits were set.
        view.id = nodeId;
    }

    /**
     * Bounds are set right after creation, so the returned unit carries the bounds supplied with
     * the call. Lookup or handler failures are reported and yield null. The message is not read,
     * so its arena is freed at once.
     */
    private Object createPaintUnit(long msg, long arena, int extensionId, float left, float top, float right, float bottom) {
        UpbArena.free(arena);
        try {
            TypeExtensionHandler extensionHandler = (TypeExtensionHandler) typeHandlers.get(extensionId);
            if (extensionHandler == null) {
                throw new UnknownExtensionException(
                        Messages.formatWithId(extensionId, "Unknown Type extension: "));
            }



            PaintUnit paintUnit = extensionHandler.createPaintUnit();
            // Bounds are floats here, unlike the integer bounds used for NodeViews in
            // applyResolvedBounds.
            paintUnit.setBounds(left, top, right, bottom);
            return paintUnit;
        } catch (ElementsException e) {
            errorReporter.report("Failed to create PaintUnit");
            return null;
        }
    }

    /**
     * Any parent that is not a NodeView is treated as an ElementsView. The first unit added
     * creates the list and calls setWillNotDraw(false), because Android skips onDraw for views
     * that will not draw, which would keep the units from being painted. Units are kept in the
     * order they are added.
     */
    private boolean addPaintUnit(Object parent, Object paintUnit) {
        if (parent instanceof NodeView) {
            NodeView nodeView = (NodeView) parent;
            PaintUnit unit = (PaintUnit) paintUnit;
            ArrayList<PaintUnit> list = nodeView.paintUnits;
            if (list == null) {
                list = new ArrayList();
                nodeView.setWillNotDraw(false);
                nodeView.paintUnits = list;
            }
            list.add(unit);
        } else {
            ElementsView elementsView = (ElementsView) parent;
            PaintUnit unit = (PaintUnit) paintUnit;
            ArrayList<PaintUnit> list = elementsView.paintUnits;
            if (list == null) {
                list = new ArrayList();
                elementsView.setWillNotDraw(false);
                elementsView.paintUnits = list;
            }
            list.add(unit);
        }
        return true;
    }

    /**
     * Wraps the message and delegates to PaintUnit.applyProperties. Unlike the extension variants,
     * this method does not call invalidate itself.
     */
    private boolean applyPaintUnitProperties(long msg, long arena, Object view) {
        if (!(view instanceof PaintUnit)) {
            errorReporter.report(
                    "Not a PaintUnit: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            return false;
        }

        NodeProperties props = new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable));
        setPaintUnitProperties(props, (PaintUnit) view);
        return true;
    }

    /**
     * The shared step all applyPaintUnitProperties variants use to apply base properties to a
     * unit.
     */
    static void setPaintUnitProperties(NodeProperties props, PaintUnit view) {
        view.applyProperties(props);
    }

    /**
     * Base properties are applied and the unit is invalidated before the handler lookup, so a
     * missing handler leaves those base changes in place while false is returned.
     */
    private boolean applyPaintUnitProperties(long msg, long arena, long extMsg, long extArena, int extensionId, Object view) {
        if (!(view instanceof PaintUnit)) {
            errorReporter.report("Not a PaintUnit: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            UpbArena.free(extArena);
            return false;
        }

        NodeProperties props = new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable));

        ExtensionProperties extProps = new ExtensionProperties(newUpbMessage(extMsg, extArena, ExtensionProperties.miniTable));

        PaintUnit paintUnit = (PaintUnit) view;

        setPaintUnitProperties(props, paintUnit);
        paintUnit.invalidate();
        try {
            PropertiesExtensionHandler handler = (PropertiesExtensionHandler) propertiesHandlers.get(extensionId);
            if (handler == null) {
                throw new UnknownExtensionException(
                        Messages.formatWithId(extensionId, "Unknown Properties extension: "));
            }

            applyPropertiesExtension(extProps, handler, paintUnit);
            return true;
        } catch (ElementsException e) {
            errorReporter.report("Failed to apply Properties extension");
            return false;
        }
    }

    /**
     * Extensions run in array order against one extension message. The first failure stops the
     * loop and returns false, and an empty array applies only the base properties.
     */
    private boolean applyPaintUnitPropertiesWithExtensions(long msg, long arena, long extMsg, long extArena,
            int[] extensionIds, Object view) {
        if (!(view instanceof PaintUnit)) {
            errorReporter.report("Not a PaintUnit: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            UpbArena.free(extArena);
            return false;
        }

        NodeProperties props = new NodeProperties(newUpbMessage(msg, arena, NodeProperties.miniTable));

        ExtensionProperties extProps = new ExtensionProperties(newUpbMessage(extMsg, extArena, ExtensionProperties.miniTable));

        PaintUnit paintUnit = (PaintUnit) view;

        setPaintUnitProperties(props, paintUnit);
        paintUnit.invalidate();
        try {
            for (int extensionId : extensionIds) {
                PropertiesExtensionHandler handler = (PropertiesExtensionHandler) propertiesHandlers.get(extensionId);
                if (handler == null) {
                    throw new UnknownExtensionException(
                            Messages.formatWithId(extensionId, "Unknown Properties extension: "));
                }

                applyPropertiesExtension(extProps, handler, paintUnit);
            }
            return true;
        } catch (ElementsException e) {
            errorReporter.report("Failed to apply Properties extension");
            return false;
        }
    }

    /**
     * Applies a type extension from a TypeProperties message. The context object from
     * contextRegistry is handed to the handler unchanged, and the handler receives null when there
     * is no registry.
     */
    private boolean applyTypeExtension(long msg, long arena, int extensionId, Object view, int contextId) {
        if (!(view instanceof NodeView)) {
            errorReporter.report("Not an NodeView: ".concat(String.valueOf(view)));
            UpbArena.free(arena);
            return false;
        }

        TypeProperties props = new TypeProperties(newUpbMessage(msg, arena, TypeProperties.miniTable));

        try {
            NodeView nodeView = (NodeView) view;

            TypeExtensionHandler handler = (TypeExtensionHandler) typeHandlers.get(extensionId);
            if (handler == null) {
                throw new UnknownExtensionException(
                        Messages.formatWithId(extensionId, "Unknown Type extension: "));
            }

            // The public field is read once into a local, so a concurrent reassignment cannot
            // change the registry between the null check and the lookup.
            HandlerRegistry localRegistry = contextRegistry;
            Object context = localRegistry != null ? localRegistry.get(contextId) : null;



            ExtensionDescriptor descriptor = handler.getDescriptor();
            // Unlike the properties path, no presence check happens here; the extension is read
            // directly with the handler's descriptor.
            Object extension = props.getExtension(descriptor);
            handler.applyType(extension, nodeView, context);
            return true;
        } catch (ElementsException e) {
            errorReporter.report("Failed to apply Type extension");
            return false;
        }
    }

    /**
     * Wraps the native message pointer and its arena pointer with the layout table that matches
     * the message type.
     */
    private static UpbMessage newUpbMessage(long msg, long arena, UpbMiniTable miniTable) {
        return new UpbMessage(msg, miniTable, new UpbArena(arena));
    }

    /**
     * Width and height are converted to right and bottom edges, so left 10 with width 50 gives
     * right 60. On API 29 and above, all four edges are set in one setLeftTopRightBottom call;
     * older versions set each edge separately. No message or arena is involved here.
     */
    private boolean applyResolvedBounds(int left, int top, int width, int height, Object view) {
        if (!(view instanceof NodeView)) {
            errorReporter.report(
                    "Not an NodeView: ".concat(String.valueOf(view)));
            return false;
        }

        NodeView nodeView = (NodeView) view;
        int right = width + left;
        int bottom = height + top;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nodeView.setLeftTopRightBottom(left, top, right, bottom);
        } else {
            nodeView.setLeft(left);
            nodeView.setTop(top);
            nodeView.setRight(right);
            nodeView.setBottom(bottom);
        }

        return true;
    }
}
