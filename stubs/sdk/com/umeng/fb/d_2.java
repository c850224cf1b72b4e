/* Stand-in for the Umeng feedback SDK's sync listener (obfuscated name d_2): a(...) gets the replies just sent, b(...) the developer's replies. */
package com.umeng.fb;

import java.util.List;

public interface d_2 {
    void a(List<cn.k_2> replies);

    void b(List<cn.k_2> replies);
}
