/*
 * Inflates stu_head_poritait_view directly into a required parent and binds five of its views,
 * using the parent as root. inflate attaches the layout's views to the parent and then binds the
 * parent itself, so getRoot returns the caller's container. bind checks the ids in a fixed order
 * and throws a NullPointerException naming the first absent one. A returned binding thus has all
 * five fields set.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.talvirio.commonui.CircleImageView;

import java.util.Objects;

public final class StuHeadPoritaitViewBinding implements ViewBinding {
    /**
     * Typed as plain View because after inflate it is the caller's parent; bind applies no cast to
     * it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout rewardLayout;

    /**
     * Filled from R.id.stu_img with the CircleImageView type, so the layout must declare that
     * class under this id.
     */
    @NonNull
    public final CircleImageView stuImage;

    @NonNull
    public final RelativeLayout stuInfoLayout;

    @NonNull
    public final TextView stuName;

    @NonNull
    public final TextView stuOtherInfo;

    private StuHeadPoritaitViewBinding(@NonNull View rootView, @NonNull LinearLayout rewardLayout,
            @NonNull CircleImageView stuImage, @NonNull RelativeLayout stuInfoLayout,
            @NonNull TextView stuName, @NonNull TextView stuOtherInfo) {
        this.rootView = rootView;
        this.rewardLayout = rewardLayout;
        this.stuImage = stuImage;
        this.stuInfoLayout = stuInfoLayout;
        this.stuName = stuName;
        this.stuOtherInfo = stuOtherInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StuHeadPoritaitViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating; the exception message is "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root. The views land inside parent, and
        // the returned value, which is parent itself, is not needed.
        inflater.inflate(R.layout.stu_head_poritait_view, parent);
        // Binding from the parent means an earlier child of it that carries one of these ids is
        // found before the freshly inflated one.
        return bind(parent);
    }

    @NonNull
    public static StuHeadPoritaitViewBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            // Lookups run reward_layout, stu_img, stu_info_layout, stu_name, stu_otherInfo. For
            // example, with stu_name and stu_otherInfo both absent, three succeed and the message
            // names stu_name.
            id = R.id.reward_layout;
            LinearLayout rewardLayout = rootView.findViewById(id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.stu_img;
            CircleImageView stuImage = rootView.findViewById(id);
            if (stuImage == null) {
                break missingId;
            }

            id = R.id.stu_info_layout;
            RelativeLayout stuInfoLayout = rootView.findViewById(id);
            if (stuInfoLayout == null) {
                break missingId;
            }

            id = R.id.stu_name;
            TextView stuName = rootView.findViewById(id);
            if (stuName == null) {
                break missingId;
            }

            id = R.id.stu_otherInfo;
            TextView stuOtherInfo = rootView.findViewById(id);
            if (stuOtherInfo == null) {
                break missingId;
            }

            // Because rootView is never cast, any View holding these five ids can be bound.
            return new StuHeadPoritaitViewBinding(rootView, rewardLayout, stuImage, stuInfoLayout,
                    stuName, stuOtherInfo);
        }
        // Reached only through a break; id is the failed lookup's id and becomes its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
