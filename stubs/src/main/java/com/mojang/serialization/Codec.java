// Stand-in for Mojang's DataFixerUpper Codec: a marker type, nothing here serializes.
package com.mojang.serialization;

public interface Codec<A> {
}
