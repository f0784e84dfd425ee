package com.mineno.cinematicdelight;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Вид кухонной стойки: всё, что зависит от конкретной блок-сущности, лежит в реализациях.
 *
 * <p>Новый тип добавляется реализацией этого интерфейса и записью в {@link #ALL}.
 */
public interface Station {
    /**
     * of() returns the first match, so this order decides which station handles a block entity
     * that several would match.
     */
    List<Station> ALL = List.of(
            new CookingPotStation(),
            new SkilletStation(),
            new CuttingBoardStation());

    /** Первая подходящая стойка или {@code null}. */
    static Station of(BlockEntity be) {
        for (Station s : ALL) {
            // Returns null when no station matches.
            if (s.matches(be)) return s;
        }
        return null;
    }

    boolean matches(BlockEntity be);

    /** Высота рабочей поверхности над низом блока. */
    double surface();

    /** Стороны, с которых можно подойти, в порядке предпочтения. */
    List<Direction> sides(BlockState state, LocalPlayer player, BlockPos pos);

    /** Какие смещения по высоте перебирать, ища место для ног. */
    default int[] standLevels() {
        // Feet are tried one block below the station and at its own level, in that order.
        return new int[] {-1, 0};
    }

    /** Центр рабочей поверхности. */
    default Vec3 workCenter(BlockState state, BlockPos pos) {
        return Vec3.atBottomCenterOf(pos).add(0, surface(), 0);
    }

    /** Грань, на которой идёт работа. */
    default Direction workFace(BlockState state) {
        return Direction.UP;
    }

    /** Куда смотрит камера: по умолчанию чуть ниже центра блока. */
    default Vec3 lookAt(BlockState state, BlockPos pos) {
        return Vec3.atCenterOf(pos).add(0, -0.1, 0);
    }

    /** Точка, за которую держится рука; {@code null} - держаться не за что. */
    default Vec3 supportPoint(Minecraft mc, BlockState state, BlockPos pos, Vec3 left, Vec3 aim) {
        return null;
    }

    /** На сколько отодвинуть камеру, в блоках. */
    default double cameraPullback(BlockState state) {
        return 0.0;
    }

    /** На сколько поднять камеру, в блоках. */
    default double cameraRaise(BlockState state) {
        return 0.0;
    }

    /** Точка попадания при взаимодействии с блоком. */
    default Vec3 hitLocation(BlockState state, BlockPos pos, Vec3 aim) {
        return Vec3.atCenterOf(pos).add(0, 0.1, 0);
    }

    /** Сброс внутреннего состояния при входе. */
    default void begin() {}

    /** Уборка того, что заведено во время работы. */
    default void end(Minecraft mc) {}

    /** Нужно ли скрывать это меню. */
    default boolean hidesMenu(AbstractContainerMenu menu) {
        return false;
    }

    /** Готовность 0..1; отрицательное значение - прогресса нет. */
    default double progress(Minecraft mc, BlockPos pos) {
        // Negative by default: this station shows no progress.
        return -1;
    }

    /** Текущая стадия; -1 - стойки нет. */
    int status(Minecraft mc, BlockPos pos);

    /** Подсказка о текущем состоянии. */
    Component hint(Minecraft mc, BlockPos pos);

    /** Действие игрока у стойки. */
    void act(Minecraft mc, LocalPlayer player, BlockPos pos);

    /** Вызывается при смене стадии. */
    void onStatusChange(int from, int to);

    /** Вызывается каждый кадр, пока идёт сцена. */
    default void frame(Minecraft mc, BlockPos pos) {}

    /** Сколько предметов во вводе. */
    int inputCount(Minecraft mc, BlockPos pos);

    /** Ключ реплики «ничего не выйдет». */
    String noEffectKey();

    /** Строка состояния для отладки. */
    String debug(Minecraft mc, BlockPos pos);

    static int filled(List<ItemStack> stacks) {
        // Counts non-empty stacks, not items. For example, [2 apples, empty, 1 egg] gives 2.
        int n = 0;
        for (ItemStack s : stacks) if (!s.isEmpty()) n++;
        return n;
    }

    /**
     * Чтение приватного поля по имени через рефлексию; поле ищется один раз.
     */
    final class PrivateField {
        private final Class<?> owner;
        private final String name;
        private Field field;
        private boolean lookupDone;

        PrivateField(Class<?> owner, String name) {
            this.owner = owner;
            this.name = name;
        }

        Object get(Object target) {
            try {
                // The flag is set before the lookup, so a missing field is searched for only once.
                // After that, get() always returns null.
                if (!lookupDone) {
                    lookupDone = true;
                    Field f = owner.getDeclaredField(name);
                    f.setAccessible(true);
                    field = f;
                }
                return field == null ? null : field.get(target);
            } catch (Throwable e) {
                // Any failure, including field.get on an unsuitable target, clears field for good.
                // Every later get() then returns null without another lookup.
                field = null;
                return null;
            }
        }
    }
}
