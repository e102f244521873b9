/*
 * Selects which accent, American or British, a pronunciation plays in.
 */
package com.alteria.amusewords.module.dict.enumerate;

public enum PronounceType {
    AM,// 美式发音
    EN,//英式发音
}
