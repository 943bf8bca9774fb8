/*
 * Row kinds of the index list; each ordinal serves as both view type and layout index.
 */
package com.velnemex.wsm9580.index.adapter.index;

enum EnumType {
    HEAD,
    BODY1,
    BODY2,
    BODY3,
    BODY4,
    BODY5,
    BODY6,
    BODY7,
    BODY8,
    BODY9,
    FOOT_TITLE,
    FOOT,
    MORE
}
