/*
 * Stand-in for the data-binding runtime (androidx.databinding), which no registry serves for this
 * build. The binding classes that the build would generate are written by hand beside the app and
 * extend this class: it fills their public fields from the view ids of the layout
 * (tv_netState -> tvNetState; an include's id -> the included layout's binding) and puts a click
 * listener on the views that the layout marks clickable.
 */
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public abstract class ViewDataBinding {

    private final View mRoot;
    private final Set<View> mIncludes = new HashSet<>();

    protected ViewDataBinding(View root) {
        mRoot = root;
        bindViews(root);
    }

    public View getRoot() {
        return mRoot;
    }

    private void bindViews(View view) {
        // only ids of the app's resources (0x7f......) name a field; generated ids name none
        if (view.getId() >>> 24 == 0x7f && view != mRoot) {
            try {
                Field field = getClass().getField(fieldName(view.getResources().getResourceEntryName(view.getId())));
                if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    field.set(this, bind(view, field.getType().asSubclass(ViewDataBinding.class)));
                    mIncludes.add(view);
                    return;
                }
                if (field.getType().isInstance(view)) {
                    field.set(this, view);
                }
            } catch (NoSuchFieldException | Resources.NotFoundException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindViews(group.getChildAt(i));
            }
        }
    }

    private static String fieldName(String idName) {
        StringBuilder name = new StringBuilder();
        for (String part : idName.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    /**
     * Puts the listener on the clickable views of this layout, not on those of its includes.
     */
    protected void setClickListener(View.OnClickListener listener) {
        setClickListener(mRoot, listener);
    }

    private void setClickListener(View view, View.OnClickListener listener) {
        if (view != mRoot && view.isClickable()) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !mIncludes.contains(view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickListener(group.getChildAt(i), listener);
            }
        }
    }

    public static <T extends ViewDataBinding> T bind(View root, Class<T> type) {
        try {
            return type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + type.getName(), e);
        }
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, Class<T> type) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, type);
    }

    /**
     * The binding class that an activity or fragment names as its first type argument.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> Class<T> typeOf(Class<?> owner) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<T>) argument;
                    }
                }
            }
        }
        throw new IllegalStateException("no binding type on " + owner.getName());
    }
}
